/*
 * Mutable builder state for GoogleSignInOptions. It starts either empty or copied field by field
 * from an existing options object.
 */
package app.core;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 初始化登录配置构建器
 *
 */
public final class GoogleSignInConfig {
    public Account account;
    public HashSet scopes;
    public boolean idTokenRequested;
    public boolean serverAuthRequested;
    public boolean forceCodeForRefreshToken;
    public String serverClientId;
    public String hostedDomain;
    public HashMap extras;
    public String extraOption;

    public GoogleSignInConfig(GoogleSignInOptions options){
        // These initial collections are replaced a few lines below once options has been checked.
        this.scopes = new HashSet();
        this.extras = new HashMap();
        DisplayUtil.checkNotNull(options);
        // Scopes are copied into a new HashSet, so adding scopes here leaves the options object's
        // own set unchanged.
        this.scopes = new HashSet(options.g);
        this.idTokenRequested=options.j;
        this.serverAuthRequested=options.k;
        this.forceCodeForRefreshToken=options.i;
        this.serverClientId=options.l;
        this.account=options.h;
        this.hostedDomain=options.m;
        this.extras= GoogleSignInOptions.n(options.n);
        this.extraOption=options.o;
    }

    /**
     * Starts with empty scopes and extras, with every other field null or false.
     */
    public GoogleSignInConfig(){
        this.scopes = new HashSet();
        this.extras = new HashMap();
    }
}
