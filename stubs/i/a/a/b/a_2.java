/*
 * Stand-in for an unidentified library task class (named only as i.a.a.b.a_2): a task whose hb
 * receives a result on the main thread. Its callers override hb.
 */
package i.a.a.b;

public class a_2<T> {
    public void hb(T data) {
    }
}
