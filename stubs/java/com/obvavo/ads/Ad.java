// Stand-in for the game SDK's Ad type (the host): only the load configuration type the adapter takes.
package com.obvavo.ads;

public interface Ad {
    interface LoadAdConf {
    }
}
