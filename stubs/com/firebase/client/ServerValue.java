// Stand-in for the Firebase 2.x client's ServerValue: the placeholder that a write replaces with the current time in ms.
package com.firebase.client;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
