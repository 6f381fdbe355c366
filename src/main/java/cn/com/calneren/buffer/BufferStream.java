package cn.com.calneren.buffer;

/**
 * Run by {@link Buffer#doIt} after {@link #delay} ms, unless replaced by one with the same token.
 */
public abstract class BufferStream implements Runnable {

    /**
     * Calls sharing a token replace each other; a null token runs at once.
     */
    private final Object token;
    protected final long delay;

    public BufferStream(Object token, long delay) {
        this.token = token;
        this.delay = delay;
    }

    public Object get() {
        return token;
    }
}
