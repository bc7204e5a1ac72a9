// Stand-in for the ads service's initialisation callback (the ads service is not rebuilt; see README.md).
package f3;

public interface InitCallback {
    void onInitialized();
}
