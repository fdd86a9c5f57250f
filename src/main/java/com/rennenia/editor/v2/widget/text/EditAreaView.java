package com.rennenia.editor.v2.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.core.DynamicHolder;
import app.core.NativeCallRequest;
import com.rennenia.editor.v2.common.Command;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * The note editor's text area: a web view holding one text field, driven from Java. A request
 * (NativeCallRequest: method, params, callback) runs as handleJava(0, {method, params}) in the
 * page, and its answer (JSON) goes to the request's callback: getText, setText,
 * getCurrentPosition ({line, offset, text}), find, replace (all matches), gotoLine. The page reports each edit through
 * onTextChanged (the "editor" interface), which runs changeListener on the main thread.
 */
@SuppressLint("SetJavaScriptEnabled")
public class EditAreaView extends WebView {
    /** 1 once a page has loaded its editor (the page's handleJava exists). */
    public static int l;

    private static final String PAGE = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'>"
            + "<style>html,body{margin:0;height:100%}textarea{box-sizing:border-box;width:100%;height:100%;border:0;"
            + "padding:8px;font:15px monospace;outline:none;resize:none}</style></head><body>"
            + "<textarea id='t' spellcheck='false' autocapitalize='off' oninput='editor.onTextChanged()'></textarea><script>"
            + "var t=document.getElementById('t');"
            + "function position(){var v=t.value.substring(0,t.selectionStart).split('\\n');return {line:v.length,offset:v[v.length-1].length,text:t.value};}"
            + "function gotoLine(n){var lines=t.value.split('\\n');var p=0;for(var i=0;i<n-1&&i<lines.length;i++){p+=lines[i].length+1;}t.focus();t.setSelectionRange(p,p);}"
            + "function find(s){if(!s)return -1;var i=t.value.indexOf(s,t.selectionEnd);if(i<0)i=t.value.indexOf(s);if(i>=0){t.focus();t.setSelectionRange(i,i+s.length);}return i;}"
            + "function handleJava(id,req){var p=req.params||{};switch(req.method){"
            + "case 'getText':return t.value;"
            + "case 'setText':t.value=p.text||'';return true;"
            + "case 'getCurrentPosition':return position();"
            + "case 'find':return find(p.text);"
            + "case 'replace':{var n=p.text?t.value.split(p.text).length-1:0;if(n){t.value=t.value.split(p.text).join(p.with||'');editor.onTextChanged();}return n;}"
            + "case 'insert':t.focus();t.setRangeText(p.text||'',t.selectionStart,t.selectionEnd,'end');return true;"
            + "case 'gotoLine':gotoLine(p.line||1);return true;"
            + "case 'undo':document.execCommand('undo');return true;"
            + "case 'redo':document.execCommand('redo');return true;"
            + "case 'readOnly':t.readOnly=!!p.value;return t.readOnly;"
            + "case 'selectAll':t.focus();t.select();return true;"
            + "case 'cut':t.focus();return document.execCommand('cut');"
            + "case 'transform':{var a=t.selectionStart,s=t.value.substring(a,t.selectionEnd);"
            + "t.setRangeText(p.to=='upper'?s.toUpperCase():p.to=='lower'?s.toLowerCase():s+s,a,t.selectionEnd,'select');editor.onTextChanged();return true;}"
            + "}return null;}</script></body></html>";

    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean ready;
    private boolean readOnly;
    private String modeName = "";
    /** Runs (on the main thread) when the text was edited in the page. */
    public Runnable changeListener;

    public EditAreaView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                l = 1;
                for (Runnable run : pending) {
                    run.run();
                }
                pending.clear();
            }
        });
        addJavascriptInterface(this, "editor");
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    /** The page's text was edited (called by the page, off the main thread). */
    @JavascriptInterface
    public void onTextChanged() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (changeListener != null) {
                changeListener.run();
            }
        });
    }

    private void call(String method, Map params, ValueCallback<String> callback) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("method", method);
        request.put("params", params == null ? new HashMap() : params);
        String script = "handleJava(0," + new JSONObject(request) + ");";
        Runnable run = () -> evaluateJavascript(script, callback);
        if (this.ready) {
            run.run();
        } else {
            this.pending.add(run);
        }
    }

    public void setText(CharSequence text) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", text == null ? "" : text.toString());
        call("setText", params, null);
    }

    /** Puts text at the caret, replacing a selection (the symbol bar's keys). */
    public void insertText(String text) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", text);
        call("insert", params, null);
    }

    /** Runs request in the page; its answer goes to request.callback. */
    public void runRequest(NativeCallRequest request) {
        call(request.method, request.params, request.callback);
    }

    public void execute(NativeCallRequest request) {
        runRequest(request);
    }

    public void sendCommand(NativeCallRequest request) {
        runRequest(request);
    }

    /** Finds pattern (the search of the grep panel titled label); extra is unused. */
    public void findText(String label, String pattern, Object extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", pattern);
        call("find", params, null);
    }

    /** Replaces every match of pattern with replacement (the find/replace bar). */
    public void replaceAll(String pattern, String replacement) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", pattern);
        params.put("with", replacement);
        call("replace", params, null);
    }

    /** A command from the editor's menu (DynamicHolder kind 9: primary is the command). */
    public void handleCommand(DynamicHolder info) {
        Command.CommandEnum command = (Command.CommandEnum) info.primary;
        switch (command) {
            case UNDO:
                call("undo", null, null);
                break;
            case REDO:
                call("redo", null, null);
                break;
            case GOTO_TOP: {
                HashMap<String, Object> params = new HashMap<>();
                params.put("line", 1);
                call("gotoLine", params, null);
                break;
            }
            case GOTO_END: {
                HashMap<String, Object> params = new HashMap<>();
                params.put("line", Integer.MAX_VALUE);
                call("gotoLine", params, null);
                break;
            }
            case READONLY_MODE: {
                this.readOnly = !this.readOnly;
                HashMap<String, Object> params = new HashMap<>();
                params.put("value", this.readOnly);
                call("readOnly", params, null);
                break;
            }
            case HIDE_SOFT_INPUT: {
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                break;
            }
            default:
                break;
        }
    }

    /** The highlight mode's name ("" for plain text). */
    public String getModeName() {
        return this.modeName;
    }

    @Override
    public void destroy() {
        this.pending.clear();
        this.ready = false;
        super.destroy();
    }
}
