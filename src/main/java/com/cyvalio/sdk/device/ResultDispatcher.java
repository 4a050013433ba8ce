package com.cyvalio.sdk.device;

/**
 * Runs a task's background work on the worker thread, then hands the result to the task on the
 * UI thread of its activity.
 */
class ResultDispatcher implements Runnable {
    final BackgroundTask task;

    ResultDispatcher(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final Object result = task.doInBackground();
        task.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.onPostExecute(result);
            }
        });
    }
}
