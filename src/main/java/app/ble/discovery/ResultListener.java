package app.ble.discovery;

/**
 * Receives result codes for read and write requests. Read results also carry the request.
 */
public interface ResultListener {
    void onReadResult(int code, r.a.a.b.a.a.j_2 request);
    void onWriteResult(int code);
}
