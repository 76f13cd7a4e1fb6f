package app.update;

import g6.v_2;
import g6.w_2;

import java.util.concurrent.TimeUnit;

public abstract class HttpClientHolder {
    public static final w_2 client;

    static {
        v_2 builder = new v_2();
        TimeUnit unit = TimeUnit.SECONDS;
        long duration = 10L;
        h4.e_2.P(unit, "unit");

        builder.s = h6.b_2.b(duration, unit);
        builder.t = h6.b_2.b(duration, unit);
        client = new w_2(builder);
    }
}
