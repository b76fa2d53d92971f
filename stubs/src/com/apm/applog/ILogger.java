/* Stand-in for the APM AppLog SDK (com.apm.applog, not served): the logger interface AppLogger forwards to. */
package com.apm.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
