// Stand-in for the Firebase 2.x client's Config: holds the log level.
package com.firebase.client;

public class Config {
    Logger.Level logLevel = Logger.Level.INFO;

    public synchronized void setLogLevel(Logger.Level logLevel) {
        this.logLevel = logLevel;
    }
}
