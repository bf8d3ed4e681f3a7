/*
 * Runs a queue of weighted child tasks one at a time as a single task and folds their progress
 * into one weighted total. onStart calls runNext, which takes the head of pending under the lock,
 * moves it to started and attaches a StepListener; each child success calls runNext again, and a
 * child error marks the whole task failed. finishIfDone finalizes at most once, calling onFailure
 * or onComplete after resetPending puts every step back into pending with progress at zero.
 */
package syvivel.labs.crave.network.task;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.task.bundle.Bundle2;

/**
 * A hub that runs multiple requests in a single procedure.
 */
public class CompositeTask extends Task {
    /**
     * Set only by cancel; runNext and takeNext check it before taking a step, and a step already
     * taken is not touched.
     */
    private boolean cancelled;
    /**
     * Steps not yet taken, in the order add received them.
     */
    private List<Step> pending;
    private List<Step> started;

    /**
     * Sum of each step's progress gains times its weight; AlbumTask's six weights sum to 1.0, so
     * it ends near 1.0 when every step reports 1.0.
     */
    private double progress;
    private ArrayList<Object> placeholders;
    private ExecutorService executor;

    /**
     * Guards finishIfDone so onComplete or onFailure fires at most once.
     */
    private boolean finalized;
    private boolean failed;

    public CompositeTask(Bundle2 bundle) {
        super(bundle);
        pending = new LinkedList<Step>();
        started = new LinkedList<Step>();
        executor = Executors.newFixedThreadPool(5);
        placeholders = new ArrayList<>();
    }

    /**
     * Adds a step that is expected to complete when the overall task is done.
     *
     * @param task the step to run
     * @param weight the step's share of the overall progress
     */
    public void add(Task task, double weight) {
        // The weight is not checked, so weights that do not sum to 1 give a total other than 1.
        pending.add(new Step(task, weight));
    }

    @Override
    protected boolean onStart() {
        runNext();
        return false;
    }

    /**
     * Runs the next step.
     */
    private void runNext() {
        // Checking for completion first means the success of the last step finalizes the task
        // instead of taking a step that is not there.
        if (!cancelled && !finishIfDone()) {
            Step step = takeNext();
            if (step != null) {
                Task task = step.getTask();
                // The listener keeps the step so its progress can be scaled by the step's weight.
                task.setListener(new StepListener(step));
            }
        }
    }

    private synchronized Step takeNext() {
        Step step = null;
        if (!cancelled && !pending.isEmpty()) {
            step = pending.remove(0);
            started.add(step);
        }
        return step;
    }

    private synchronized void resetPending() {
        while (takeNext() != null);
        pending = started;
        started = new LinkedList<Step>();
        progress = 0;
    }

    /**
     * A failure finalizes at once, even while steps are still pending.
     */
    private synchronized void onStepError() {
        failed = true;
        finishIfDone();
    }

    private synchronized boolean finishIfDone() {
        boolean result = false;
        // && binds tighter than ||, so a failure alone is enough; otherwise both pending and
        // placeholders must be empty.
        if (!finalized && (failed || pending.isEmpty() && placeholders.isEmpty())) {
            finalized = true;
            result = true;
            // The queue is restored before the completion or failure callback runs.
            resetPending();
            if (failed) {
                onFailure();
            } else {
                onComplete();
            }
        }
        return result;
    }

    private synchronized void addProgress(double added) {
        progress += added;
        notifyProgress(progress);
    }

    private class Step {
        private Task task;
        private double weight;

        public Step(Task task, double weight) {
            this.task = task;
            this.weight = weight;
        }

        public Task getTask() {
            return task;
        }

        public double getWeight() {
            return weight;
        }
    }

    @Override
    public void cancel() {
        // Only sets the flag; no callback is made here.
        cancelled = true;
    }

    private class StepListener implements TaskListener {
        private Step step;
        private double lastProgress;

        public StepListener(Step step) {
            this.step = step;
        }

        @Override
        public void onSuccess() {
            // One step's success is what moves the task on to the next step.
            runNext();
        }

        @Override
        public void onProgress(double progress) {
            // Only the gain since the last report counts; with weight 0.2, reports of 0.5 then
            // 0.75 add 0.1 then 0.05, and repeated or lower values add nothing.
            double deltaProgress = (progress - lastProgress);
            if (deltaProgress > 0) {
                lastProgress = progress;
                deltaProgress *= step.getWeight();
                addProgress(deltaProgress);
                Logger2.log("progress: " + progress + ", " + step.getWeight());
            }
        }

        @Override
        public void onError() {
            onStepError();
        }
    }

}
