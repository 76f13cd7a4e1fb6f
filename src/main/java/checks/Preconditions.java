package checks;

/** The check the DAO runs on its caller's context before it picks its own query dispatcher. */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * The DAO queries on Room's query dispatcher, so the caller's context must hold no
     * transaction of its own here.
     */
    public static void check(Object transactionElement) {
        if (transactionElement != null) {
            throw new IllegalStateException("Query started inside a transaction's context");
        }
    }
}
