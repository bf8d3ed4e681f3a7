/*
 * Groups the per-call consume callback; IapManager implements this interface so it can refer to
 * ConsumeCallback unqualified.
 */
package syvivel.labs.crave.iap;

public interface ConsumeEvents {

    public interface ConsumeCallback {

        public void onConsumed(String id);

        public void onConsumeError(int error);
    }
}
