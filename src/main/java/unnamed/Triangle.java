/*
 * Holds three vertex references and an origin point, copying the constructor's arguments as given.
 * It also offers openConnection, which rejects a blank URL with IllegalArgumentException and
 * otherwise opens it as an HttpConnection through Connector.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class Triangle
{
    public Vector2 vertexA;
    public Vector2 vertexB;
    public Vector2 vertexC;
    public float originX;
    public float originY;


    public static HttpConnection openConnection(String url) throws IOException {
        if (Strings.isBlank(url)) {
            throw new IllegalArgumentException("URL must not be empty.");
        }
        return (HttpConnection)Connector.open(url);
    }


    public Triangle(Vector2 v,Vector2 v2,Vector2 v3,float x,float y)
    {
        this.vertexA=v;
        this.vertexB=v2;
        this.vertexC=v3;
        this.originX=x;
        this.originY=y;
    }

    private Triangle()
    {
    }
}
