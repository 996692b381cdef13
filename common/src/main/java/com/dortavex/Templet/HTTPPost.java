package com.dortavex.Templet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the on/off server of the descriptor (STATS) whether the ads are on.
 */
public class HTTPPost {

    private static HTTPPost httpPost;

    public static HTTPPost instanse() {
        if (httpPost == null) {
            httpPost = new HTTPPost();
        }
        return httpPost;
    }

    /** POSTs to ConfigValue.OnOffPath and returns the body of the reply. */
    public String HttpByPost() throws IOException {
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                reply.write(c);
            }
            in.close();
            return new String(reply.toByteArray(), "UTF-8");
        } finally {
            connection.close();
        }
    }
}
