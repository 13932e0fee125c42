// Stand-in for Play services' RemoteCall: runs a call on a client and completes its task source.
package remote;

public interface RemoteCall {
    void accept(Object client, Object source);
}
