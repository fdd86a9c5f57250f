/*
 * Builds HttpURLConnections with fixed settings: no proxy, a 20 second connect timeout, a 120
 * second read timeout, no caches, no user interaction, and 16384-byte chunked streaming when
 * chunked is true. openConnection parses the address, applies these settings and the headers, and
 * returns the connection before it is connected, so sending the request is left to the caller. An
 * address that cannot be parsed throws MalformedURLException. DEFAULT is a shared instance built
 * on ProxyHolder.INSTANCE.
 */
package app.core;

import com.dropbox.core.http.HttpRequestor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

public final class HttpConnectionFactory {
   public static final HttpConnectionFactory DEFAULT;
   public final ProxyHolder config;

   static {
      Logger.getLogger(HttpConnectionFactory.class.getCanonicalName());
      DEFAULT = new HttpConnectionFactory(ProxyHolder.INSTANCE);
   }

   public HttpConnectionFactory(ProxyHolder config) {
      this.config = config;
   }

   public final HttpURLConnection openConnection(List headers, String address, boolean chunked) throws IOException {
      URL url = new URL(address);
      ProxyHolder config = this.config;
      // The getClass calls read no setting. They only throw NullPointerException when config is
      // null.
      config.getClass();
      HttpURLConnection connection = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
      config.getClass();
      connection.setConnectTimeout(20000);
      config.getClass();
      connection.setReadTimeout(120000);
      connection.setUseCaches(false);
      connection.setAllowUserInteraction(false);
      if (chunked) {
         connection.setChunkedStreamingMode(16384);
      }

      if (connection instanceof HttpsURLConnection) {
         config.getClass();
      } else {
         config.getClass();
      }

      // Headers are added, not set, so repeated names are all sent. Every element must be an
      // HttpRequestor.Header.
      Iterator iterator = headers.iterator();

      while(iterator.hasNext()) {
         HttpRequestor.Header header = (HttpRequestor.Header)iterator.next();
         connection.addRequestProperty(header.getKey(), header.getValue());
      }

      return connection;
   }
}
