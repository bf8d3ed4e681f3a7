/*
 * Gson type token that carries HashMap<String, Double[]>, so loadTrimmings can parse saved ranges
 * with their full generic type.
 */
package syvivel.labs.crave.presenter;

import java.util.HashMap;

class TrimmingStatusTypeToken extends com.google.gson.reflect.TypeToken<
HashMap<String, Double[]>> {
    TrimmingStatusTypeToken(TrimSharePresenter this$0) {
        super();
    }
}
