// Stand-in for the Sardine WebDAV client (de.aflx.sardine, not served): the WebDAV requests over
// OkHttp, answers parsed with the platform's DOM parser. See Sardine.
package de.aflx.sardine.impl;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SardineImpl implements Sardine {
    private static final String PROPFIND = "<?xml version=\"1.0\" encoding=\"utf-8\"?><propfind xmlns=\"DAV:\"><prop>"
            + "<resourcetype/><getcontentlength/><getlastmodified/></prop></propfind>";
    private final OkHttpClient client;
    private final String authorization;

    public SardineImpl(String username, String password) {
        this.client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
        this.authorization = username == null ? null : Credentials.basic(username, password == null ? "" : password);
    }

    private Response execute(Request.Builder request) throws IOException {
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        return client.newCall(request.build()).execute();
    }

    private static void check(Response response, String url) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(response.code() + " " + response.message() + ": " + url);
        }
    }

    @Override
    public List<DavResource> list(String url, int depth) throws IOException {
        Response response = execute(new Request.Builder().url(url).header("Depth", String.valueOf(depth))
                .method("PROPFIND", RequestBody.create(PROPFIND, MediaType.get("application/xml; charset=utf-8"))));
        check(response, url);
        List<DavResource> resources = new ArrayList<>();
        try (InputStream body = response.body().byteStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList answers = factory.newDocumentBuilder().parse(body).getElementsByTagNameNS("DAV:", "response");
            for (int i = 0; i < answers.getLength(); i++) {
                Element answer = (Element) answers.item(i);
                String length = text(answer, "getcontentlength");
                String modified = text(answer, "getlastmodified");
                resources.add(new DavResource(URI.create(text(answer, "href")).getPath(),
                        answer.getElementsByTagNameNS("DAV:", "collection").getLength() > 0,
                        length == null ? null : Long.valueOf(length),
                        modified == null ? null : new Date(okhttp3.internal.http.DatesKt.toHttpDateOrNull(modified).getTime())));
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad PROPFIND answer from " + url, e);
        }
        return resources;
    }

    private static String text(Element parent, String name) {
        NodeList found = parent.getElementsByTagNameNS("DAV:", name);
        String text = found.getLength() == 0 ? null : found.item(0).getTextContent().trim();
        return text == null || text.isEmpty() ? null : text;
    }

    @Override
    public InputStream get(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Response response = execute(request);
        check(response, url);
        return response.body().byteStream();
    }

    @Override
    public void put(String url, File file, String contentType) throws IOException {
        Response response = execute(new Request.Builder().url(url)
                .put(RequestBody.create(file, contentType == null ? null : MediaType.parse(contentType))));
        check(response, url);
        response.close();
    }

    @Override
    public boolean exists(String url) throws IOException {
        try (Response response = execute(new Request.Builder().url(url).head())) {
            return response.isSuccessful();
        }
    }

    @Override
    public void delete(String url) throws IOException {
        Response response = execute(new Request.Builder().url(url).delete());
        check(response, url);
        response.close();
    }

    @Override
    public void move(String sourceUrl, String destinationUrl, boolean overwrite) throws IOException {
        Response response = execute(new Request.Builder().url(sourceUrl).method("MOVE", null)
                .header("Destination", destinationUrl).header("Overwrite", overwrite ? "T" : "F"));
        check(response, sourceUrl);
        response.close();
    }

    @Override
    public void destroy() {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }
}
