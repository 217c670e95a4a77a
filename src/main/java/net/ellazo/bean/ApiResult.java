package net.ellazo.bean;

/**
 * Api Result
 * 包含code, message 和原始json数据
 */
public class ApiResult<T> {
    /**
     * Set from the response's code field. The converter returns an ApiResult only when that code
     * is 200.
     */
    public int code;//200 为成功
    public Error error;
    public String message;
    public String result;
    public String jsonArr;
    /**
     * 原始json数据
     * data 为 jsonObject 时保存 data，否则保存整个 jsonObject
     */
    public Object apiResultJsonData;

    public String getJsonArr() {
        return jsonArr;
    }

    public void setJsonArr(String jsonArr) {
        this.jsonArr = jsonArr;
    }
}
