/*
 * Encodes Observer events as plain Objects so they can be stored together: a value stands for
 * itself, null becomes NULL_VALUE, completion is the COMPLETED sentinel and an error is wrapped in
 * ErrorNotification. kindOf tells them apart by identity and type, and accept decodes one back
 * into the matching Observer call. Decoding depends on the sentinels being compared by reference.
 */
package unnamed;

import java.io.Serializable;
import rx.Observer;
import rx.Notification;

/**
 * Represents a notification as an Object.
 *
 * @param <T> the type of the values
 */
public final class NotificationLite<T> {

    /*
     * One shared instance; its behaviour does not depend on the type argument.
     */
    public static final NotificationLite INSTANCE = new NotificationLite();

    /**
     * Anonymous Serializable instances give identities that no other object can equal by
     * reference.
     */
    public final static Object COMPLETED = new Serializable() {
        public static final long serialVersionUID = 1L;
    };

    public final static Object NULL_VALUE = new Serializable() {
        public static final long serialVersionUID = 2L;
    };

    @SuppressWarnings("unchecked")
    public static <T> NotificationLite<T> getInstance() {
        return INSTANCE;
    }

    public void accept(Observer<? super T> s, Object o) {
        // The default branch is not reached, since kindOf returns only the three kinds handled
        // here or throws on null.
        switch (kindOf(o)) {
            case OnNext:
                s.onNext(getValue(o));
                break;
            case OnCompleted:
                s.onCompleted();
                break;
            case OnError:
                s.onError(getError(o));
                break;
            default:
                break;
        }
    }

    public Object getCompleted() {
        return COMPLETED;
    }

    public Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public Throwable getError(Object o) {
        return ErrorNotification.getThrowable((ErrorNotification) o);
    }

    @SuppressWarnings("unchecked")
    public T getValue(Object o) {
        if (o == NULL_VALUE) {
            return null;
        }

        // Unchecked cast: a raw value is returned as is, so o must have come from next for the
        // same T.
        return (T) o;
    }

    public boolean isCompleted(Object o) {
        return o == COMPLETED;
    }

    public boolean isError(Object o) {
        return o instanceof ErrorNotification;
    }

    public Notification.Kind kindOf(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("The lite notification can not be null");
        }
        // COMPLETED is tested by identity and errors by type; every other non-null object,
        // NULL_VALUE included, counts as OnNext.
        if (o == COMPLETED) {
            return Notification.Kind.OnCompleted;
        }
        if (o instanceof NotificationLite.ErrorNotification) {
            return Notification.Kind.OnError;
        }
        return Notification.Kind.OnNext;
    }

    public Object next(T t) {
        // null is replaced because kindOf rejects null; getValue turns NULL_VALUE back into null.
        if (t == null) {
            return NULL_VALUE;
        }
        return t;
    }

    /**
     * Wraps a Throwable so that error notifications can be told apart from values.
     */
    public static class ErrorNotification implements Serializable {
        public static final long serialVersionUID = 3L;
        public final Throwable throwable;

        public ErrorNotification(Throwable throwable) {
            this.throwable = throwable;
        }

        public static Throwable getThrowable(ErrorNotification notification) {
            return notification.throwable;
        }
    }
}
