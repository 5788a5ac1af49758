/*
 * Abstract flag holder that records whether a pooled object has been released, so callers can
 * assert the object is not used after going back to its pool.
 */
package app.pool;

public abstract class StateVerifier {

    public StateVerifier(){}

    public abstract void setReleased(boolean isReleased);

    public abstract void assertNotReleased();

    public static StateVerifier newInstance() {
        return new DefaultStateVerifier();
    }

    private static class DefaultStateVerifier extends StateVerifier {
        /**
         * volatile makes a flag set by the releasing thread visible to threads that check it.
         */
        public volatile boolean isReleased;
        @Override
        public void assertNotReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }
    }
}
