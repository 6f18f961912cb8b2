/*
 * Runs scheduled actions against a manual clock kept in nanoseconds instead of real time.
 * Schedulers and workers push TimedActions into one priority queue ordered by due time, then by
 * creation order. Nothing runs until advanceTo, advanceBy or triggerActions is called. Each due
 * action is then called with its worker, unless that worker has been unsubscribed. now() reports
 * the clock in milliseconds.
 */
package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class VirtualTimeScheduler extends Scheduler {
   /**
    * Current virtual time in nanoseconds; only triggerActionsUntil moves it.
    */
   public long time;
   public final Queue<TimedAction> timedActions = new PriorityQueue(11, new TimedActionComparator());
   /**
    * Static, so shared by all instances; it is bumped for each new TimedAction, giving actions due
    * at the same time a first-in, first-out order.
    */
   public static long sequenceCounter = 0L;

   public static long nextSequence() {
      return sequenceCounter++;
   }

   /**
    * Runs every action due at or before the target, earliest first. The clock is moved forward to
    * each action's due time before it runs, so a delayed follow-up it schedules is measured from
    * that time. A follow-up that falls within the target also runs in this pass. Afterwards the clock
    * is set to the target even if the queue emptied early, and a target earlier than the current
    * time moves it backwards.
    */
   private void triggerActionsUntil(long targetTimeInNanos) {
      while(!this.timedActions.isEmpty()) {
         VirtualTimeScheduler.TimedAction current = (VirtualTimeScheduler.TimedAction)this.timedActions.peek();
         if (VirtualTimeScheduler.TimedAction.timeOf(current) > targetTimeInNanos) {
            break;
         }

         // Math.max keeps the clock from stepping back for an overdue action, such as one
         // scheduled immediately at time 0.
         this.time = Math.max(this.time, VirtualTimeScheduler.TimedAction.timeOf(current));
         // The action leaves the queue even when its worker is unsubscribed, so a cancelled action
         // is dropped rather than kept.
         this.timedActions.remove();
         if (!VirtualTimeScheduler.TimedAction.workerOf(current).isUnsubscribed()) {
            // The worker is passed in so the action can schedule follow-ups on it.
            VirtualTimeScheduler.TimedAction.actionOf(current).call(VirtualTimeScheduler.TimedAction.workerOf(current));
         }
      }

      this.time = targetTimeInNanos;
   }

   @Override
   public long now() {
      // Truncates: 1,999,999 ns reports as 1 ms.
      return TimeUnit.NANOSECONDS.toMillis(this.time);
   }

   @Override
   public Subscription scheduleDelayed(Action<Scheduler.Worker> action, long delayTime, TimeUnit unit) {
      // Each call gets its own worker, returned as the Subscription, so unsubscribing it cancels
      // only this action.
      Scheduler.Worker worker = this.createWorker();
      // Due time is measured from the current clock; e.g. at 1,000,000 ns a delay of 2 ms gives
      // 3,000,000.
      VirtualTimeScheduler.TimedAction timedAction = new VirtualTimeScheduler.TimedAction(worker, this.time + unit.toNanos(delayTime), action);
      this.timedActions.add(timedAction);
      return worker;
   }

   @Override
   public Subscription schedule(Action<Scheduler.Worker> action) {
      Scheduler.Worker worker = this.createWorker();
      // Time 0 puts immediate actions ahead of every delayed one, so they run on the next trigger.
      VirtualTimeScheduler.TimedAction timedAction = new VirtualTimeScheduler.TimedAction(worker, 0L, action);
      this.timedActions.add(timedAction);
      return worker;
   }

   public Scheduler.Worker createWorker() {
      return new VirtualTimeScheduler.VirtualWorker();
   }

   public void advanceTo(long targetTime, TimeUnit unit) {
      this.triggerActionsUntil(unit.toNanos(targetTime));
   }

   public void advanceBy(long time, TimeUnit unit) {
      // Relative to the current clock, so repeated calls add up: two 5 ms calls from 0 reach 10
      // ms.
      this.advanceTo(this.time + unit.toNanos(time), TimeUnit.NANOSECONDS);
   }

   public void triggerActions() {
      // Runs what is already due without changing the clock.
      this.triggerActionsUntil(this.time);
   }

   /**
    * These static accessors let the inner worker read the clock and the queue.
    */
   public static long currentTime(VirtualTimeScheduler scheduler) {
      return scheduler.time;
   }

   public static Queue actionQueue(VirtualTimeScheduler scheduler) {
      return scheduler.timedActions;
   }

   public VirtualTimeScheduler() {
   }

   /**
    * Schedules onto the outer scheduler's queue under its own subscription, so unsubscribing the
    * worker cancels all of its pending actions at once.
    */
   public final class VirtualWorker extends Scheduler.Worker {
      public SimpleSubscription subscription;

      public VirtualWorker() {
         this.subscription = new SimpleSubscription();
      }

      @Override
      public void scheduleDelayed(Action<Scheduler.Worker> action, long delayTime, TimeUnit unit) {
         VirtualTimeScheduler.TimedAction timedAction = new VirtualTimeScheduler.TimedAction(this, VirtualTimeScheduler.currentTime(VirtualTimeScheduler.this) + unit.toNanos(delayTime), action);
         VirtualTimeScheduler.actionQueue(VirtualTimeScheduler.this).add(timedAction);
      }

      @Override
      public void schedule(Action<Scheduler.Worker> action) {
         VirtualTimeScheduler.TimedAction timedAction = new VirtualTimeScheduler.TimedAction(this, 0L, action);
         VirtualTimeScheduler.actionQueue(VirtualTimeScheduler.this).add(timedAction);
      }

      @Override
      public void unsubscribe() {
         this.subscription.unsubscribe();
      }

      @Override
      public boolean isUnsubscribed() {
         return this.subscription.isUnsubscribed();
      }
   }

   public static class TimedActionComparator implements Comparator<VirtualTimeScheduler.TimedAction> {
      public TimedActionComparator() {
      }

      @Override
      public int compare(VirtualTimeScheduler.TimedAction o1, VirtualTimeScheduler.TimedAction o2) {
         if (VirtualTimeScheduler.TimedAction.timeOf(o1) == VirtualTimeScheduler.TimedAction.timeOf(o2)) {
            return Long.valueOf(VirtualTimeScheduler.TimedAction.sequenceOf(o1)).compareTo(VirtualTimeScheduler.TimedAction.sequenceOf(o2));
         } else {
            return Long.valueOf(VirtualTimeScheduler.TimedAction.timeOf(o1)).compareTo(VirtualTimeScheduler.TimedAction.timeOf(o2));
         }
      }
   }

   public static class TimedAction {
      public final Scheduler.Worker worker;
      public final long time;
      public final Action<Scheduler.Worker> action;
      /**
       * Taken from the shared counter at construction; only its order relative to other actions
       * matters.
       */
      public final long sequence = VirtualTimeScheduler.nextSequence();

      public TimedAction(Scheduler.Worker worker, long time, Action<Scheduler.Worker> action) {
         this.time = time;
         this.action = action;
         this.worker = worker;
      }

      @Override
      public String toString() {
         return String.format("TimedAction(time = %d, action = %s)", this.time, this.action.toString());
      }

      public static long timeOf(VirtualTimeScheduler.TimedAction timedAction) {
         return timedAction.time;
      }

      public static Scheduler.Worker workerOf(VirtualTimeScheduler.TimedAction timedAction) {
         return timedAction.worker;
      }

      public static Action actionOf(VirtualTimeScheduler.TimedAction timedAction) {
         return timedAction.action;
      }

      public static long sequenceOf(VirtualTimeScheduler.TimedAction timedAction) {
         return timedAction.sequence;
      }
   }
}
