// Stand-in for the game SDK's result (the host): data and a code.
package com.obvavo.user.result;

public class Result {
    public String data;
    public int code;

    public Result() {
    }

    public Result(String data, int code) {
        this.data = data;
        this.code = code;
    }
}
