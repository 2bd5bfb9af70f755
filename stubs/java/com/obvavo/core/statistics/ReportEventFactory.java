// Stand-in for the game SDK's event report factory (the host): keeps the installed reporter.
package com.obvavo.core.statistics;

public final class ReportEventFactory {
    private static Object sReportEvent;

    private ReportEventFactory() {
    }

    public static void setReportEvent(Object reportEvent) {
        sReportEvent = reportEvent;
    }

    public static Object getReportEvent() {
        return sReportEvent;
    }
}
