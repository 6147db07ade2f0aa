/*
 * Wraps an AsyncTask that runs one supplied action off the main thread and reports its start and
 * result to an optional listener. Callers set it up with setAction and setTaskListener, each of
 * which returns the task for chaining, before executing it. onPreExecute calls onStart,
 * doInBackground runs the action, and onPostExecute hands its value to onComplete.
 */
package com.norralix.pdfscannerfree.camscanner.asynctasks

import android.os.AsyncTask

class SimpleTask<T>: AsyncTask<Unit, Unit, T>() {

    private var action: TaskAction<T>? = null
    private var listener: OnTaskListener<T>? = null

    override fun onPreExecute() {
        super.onPreExecute()
        listener?.onStart()
    }

    /**
     * With no action set, the result is null.
     */
    override fun doInBackground(vararg params: Unit): T? {
        return action?.action()
    }

    override fun onPostExecute(result: T) {
        super.onPostExecute(result)
        listener?.onComplete(result)
    }

    fun setAction(action: () -> T): SimpleTask<T> {
        this.action = object : TaskAction<T> {
            override fun action(): T {
                return action()
            }
        }
        return this
    }

    fun setAction(action: TaskAction<T>): SimpleTask<T> {
        this.action = action
        return this
    }

    fun setTaskListener(listener: OnTaskListener<T>): SimpleTask<T> {
        this.listener = listener
        return this
    }

    /**
     * Gives empty defaults so callers override only the callback they need.
     */
    abstract class SimpleTaskListener<T>: OnTaskListener<T> {
        override fun onStart() {}
        override fun onComplete(result: T) {}
    }

    interface OnTaskListener<T> {
        fun onStart()
        fun onComplete(result: T)
    }

    interface TaskAction<T> {
        fun action(): T?
    }
}
