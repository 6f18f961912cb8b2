package unnamed;

import java.util.concurrent.Future;

/**
 * Utility methods for dealing with {@link Subscription} classes
 */
public final class Subscriptions {

	/**
	 * An empty {@link Subscription} that does nothing.
	 */
	public static Subscription EMPTY = new Subscription() {

		@Override
		public void unsubscribe() {
		}

		@Override
		public boolean isUnsubscribed() {
			// EMPTY keeps no state, so it reports false even after unsubscribe has been called.
			return false;
		}
	};

	/**
	 * Constructs an {@link Subscription} from the given {@link Action0} parameter.
	 * @param unsubscribe
	 *            {@link Action0} to perform on {@link Subscription#unsubscribe()}
	 * @return {@link Subscription} which invokes {@link Action0} on
	 *         {@link Subscription#unsubscribe()}
	 */
	public static Subscription fromAction(final Action0 unsubscribe) {
		return new SafeSubscriber(new Subscription() {
			// Volatile so that isUnsubscribed on other threads sees the flag set by unsubscribe.
			public volatile boolean unsubscribed = false;

			@Override
			public boolean isUnsubscribed() {
				return unsubscribed;
			}

			@Override
			public void unsubscribe() {
				// The flag is set before the action runs, so it already reads true if the action
				// throws.
				unsubscribed = true;
				unsubscribe.call();
			}
		});
	}

	public static Subscription empty() {
		return EMPTY;
	}

	/**
	 * Converts a {@link Future} into a {@link Subscription} and cancels it when unsubscribed
	 * @param f
	 *            {@link Future} to convert
	 * @return {@link Subscription} to wrap the {@link Future}
	 */
	public static Subscription fromFuture(final Future<?> f) {
		return new Subscription() {

			@Override
			public boolean isUnsubscribed() {
				// A future that finished normally still reads as not unsubscribed; only
				// cancellation counts.
				return f.isCancelled();
			}

			@Override
			public void unsubscribe() {
				// Passing true interrupts the task if it is already running.
				f.cancel(true);
			}
		};
	}

	public static CompositeSubscription combine(Subscription... subscriptions) {
		return new CompositeSubscription(subscriptions);
	}
}
