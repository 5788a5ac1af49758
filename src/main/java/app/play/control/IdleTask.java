/*
 * Holds a PlayController for its base type and adds no behaviour of its own.
 */
package app.play.control;

import i.a.a.b.a_2;

public class IdleTask extends a_2<Object> {
    public final PlayController controller;

    public IdleTask(PlayController controller) {
        this.controller = controller;
    }

}
