// Stand-in for Play services' TaskCompletionSource: its task completes once, with a result.
package tasks;

public final class CompletionSource {
    public final Task task = new Task();

    public static final class Task {
        private boolean complete;

        /**
         * Drops the result and runs no listeners, while Play services' task keeps and delivers it.
         */
        public synchronized void setResult(Object result) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
        }

        public synchronized boolean isComplete() {
            return complete;
        }
    }
}
