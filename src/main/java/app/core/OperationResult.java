package app.core;

import java.util.List;
import java.util.Map;

/**
 * What a drive's upload step answered (kind 2: Baidu's precreate): whether it succeeded, whether
 * the file is already complete there (return_type 2, nothing to send), the upload id and the
 * indexes of the slices still to send.
 */
public final class OperationResult {
    public final int kind;
    public boolean success;
    public boolean completed;
    public Object uploadId;
    public Object blockList;

    public OperationResult(int kind) {
        this.kind = kind;
    }

    public static OperationResult failure() {
        return new OperationResult(2);
    }

    /** precreate's answer: errno 0 with its uploadid, return_type and block_list. */
    public static OperationResult fromMap(Map map) {
        OperationResult result = new OperationResult(2);
        Object errno = map.get("errno");
        result.success = errno instanceof Number && ((Number) errno).longValue() == 0;
        Object returnType = map.get("return_type");
        result.completed = returnType instanceof Number && ((Number) returnType).intValue() == 2;
        result.uploadId = map.get("uploadid");
        Object blocks = map.get("block_list");
        if (blocks instanceof List) {
            String[] slices = new String[((List) blocks).size()];
            for (int i = 0; i < slices.length; i++) {
                slices[i] = String.valueOf(((List) blocks).get(i));
            }
            result.blockList = slices;
        }
        return result;
    }
}
