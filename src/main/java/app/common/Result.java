/*
 * Pairs a message string with a payload of any type. Both fields start as null unless a
 * constructor or setter fills them, and callers must cast getObject to the type they expect.
 */
package app.common;

/**
 * 返回结果：消息与附带对象
 */

public class Result {
    private String message;
    private Object object;

    public Result() {
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Result(String message) {
        this.message = message;
    }

    public Result(String message, Object object) {
        this.message = message;
        this.object = object;
    }
}
