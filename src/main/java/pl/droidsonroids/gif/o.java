package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

class o extends p {
    o(b_2 gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void a() {
        long delay = this.c.f_3.a(this.c.e);
        if (delay >= 0) {
            this.c.c = SystemClock.uptimeMillis() + delay;
            if (this.c.isVisible() && this.c.b && !this.c.h) {
                this.c.a.remove(this);
                this.c.j = this.c.a.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            if (!this.c.g.isEmpty() && this.c.d() == this.c.f_3.o() - 1) {
                this.c.i_3.sendEmptyMessageAtTime(this.c.e(), this.c.c);
            }
        } else {
            this.c.c = Long.MIN_VALUE;
            this.c.b = false;
        }
        if (this.c.isVisible() && !this.c.i_3.hasMessages(-1)) {
            this.c.i_3.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
