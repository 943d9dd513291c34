/*
 * Stand-in for the analytics SDK's logger interface (no registry serves the SDK): AppLog writes
 * every event it takes through it.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String s, Throwable throwable);
}
