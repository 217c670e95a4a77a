/*
 * Carries one event: its enum kind, an optional data payload, and an optional tag set after
 * construction.
 */
package net.brisarex;

public class BaseEvent<T> {
    public Enum type;
    public Object data;
    public Object tag;


    public BaseEvent(Enum type) {
        this.type = type;
    }

    public BaseEvent(Enum type, Object data) {
        this.type = type;
        this.data = data;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
