// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): not served here.
// A finished task holding the result it was made with; listeners hear it at once.
package com.google.android.gms.tasks;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
