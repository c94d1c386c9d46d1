// Stand-in for the maker's asset listener: the path prefix of its annotated assets, and a loaded callback.
package assets;

public interface AssetListener {
    String getAssetPathPrefix();

    void onAssetsLoaded();
}
