package syvivel.labs.crave.presenter;

import java.util.HashMap;

class TrimmingStatusTypeToken extends com.g.a.c.a_2<HashMap<String, Double[]>> {
    TrimmingStatusTypeToken(TrimSharePresenter this$0) {
        super();
    }
}
