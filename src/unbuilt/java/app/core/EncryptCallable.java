/*
 * Turns the request's string field d into a URL-safe Base64 string by one of two paths, chosen by
 * mode. Mode 0 always encodes an error record carrying PSN_INITIALIZATION_FAIL. Every other mode
 * attempts the full transform inside a tracking context, and it falls back to a
 * PSN_ENCODE_SIZE_FAIL record when that transform throws IllegalArgumentException.
 */
package app.core;

import android.util.Base64;

import java.util.concurrent.Callable;

import ads_mobile_sdk.a;
import ads_mobile_sdk.ed;
import ads_mobile_sdk.g;
import ads_mobile_sdk.le;
import ads_mobile_sdk.pd;
import ads_mobile_sdk.sh3;
import ads_mobile_sdk.vi3;
import ads_mobile_sdk.yk0;
import ads_mobile_sdk.z73;

public final class EncryptCallable implements Callable {
   public final int mode;
   public final z73 request;

   public EncryptCallable(z73 request, int mode) {
      this.mode = mode;
      this.request = request;
   }

   @Override
   public final Object call() {
      z73 request = this.request;
      switch (this.mode) {
         case 0: {
            a assembler = request.b;
            ed failure = ed.PSN_INITIALIZATION_FAIL;
            String data = request.d;
            ProtoBuilder builder = pd.w();
            builder.setErrorCode(failure.a);
            // Flag 11 is Base64.URL_SAFE | NO_WRAP | NO_PADDING.
            return Base64.encodeToString(assembler.a(data, true, ((pd) builder.build()).a()), 11);
         }
         default: {
            vi3 info = request.g;
            yk0 ecsCode = yk0.EVENT_ID_ENCRYPTION;
            sh3 context = new sh3(ecsCode, info.b, info.a);
            String msg;
            try {
               context.b();
               a assembler = request.b;
               g pairs = (pd) request.e.a();
               msg = request.d;
               try {
                  msg = Base64.encodeToString(((le) assembler.a(msg, pairs.a()).a()).a(), 11);
               } catch (IllegalArgumentException e) {
                  // Only IllegalArgumentException is handled here, so the call still returns a
                  // string.
                  ed failure = ed.PSN_ENCODE_SIZE_FAIL;
                  ProtoBuilder builder = pd.w();
                  builder.setErrorCode(failure.a);
                  msg = Base64.encodeToString(assembler.a(msg, true, ((pd) builder.build()).a()), 11);
               }
            } catch (Throwable e) {
               try {
                  // Any other failure is reported to the context and rethrown. The finally block
                  // still runs a() if reporting throws.
                  context.a(e);
                  throw e;
               } finally {
                  context.a();
               }
            }
            // The success path also ends with a(), so every exit path closes the context.
            context.a();
            return msg;
         }
      }
   }
}
