// Stand-in for the Firebase 2.x client's Logger (its log levels).
package com.firebase.client;

public interface Logger {
    enum Level { DEBUG, INFO, WARN, ERROR, NONE }
}
