package com.app.EdugorillaTest1.Modals;

/**
 * The backend's answer: {status, code, msg, result: {data}}, where data is a JSON text that each
 * caller parses itself.
 */
public class Response {
    private Boolean status;
    private int code;
    private String msg;
    private Result result;

    public Boolean getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String data;

        public String getData() {
            return data;
        }
    }
}
