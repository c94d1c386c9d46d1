/*
 * A JSON-readable container for one resource of type T, along with its data entries and the asset
 * files it needs. h fills the unique map, the data list and the asset list, sets this group as the
 * owner of every data entry, and reads the resource last. The loader reads getAssets to build its
 * dependency descriptors.
 */
package app.particles;

import c2.i_2;
import c2.k_2;
import c2.n_2;
import c2.p_2;
import c2.x_2;

import e2.f_2;

public class ResourceGroup<T> implements n_2.c_2 {

    public T resource;
    private x_2<String, DataEntry> uniqueData = new x_2<>();
    private c2.a_2<DataEntry> data = new c2.a_2<>(true, 3, DataEntry.class);
    c2.a_2<AssetEntry> assets = new c2.a_2<>();
    private int nextIndex = 0;

    public c2.a_2<AssetEntry> getAssets(){
        return assets;
    }

    @Override
    public void h(n_2 json, p_2 jsonData) {
        // The unique map and the data list are replaced by the values read, dropping the objects
        // made at construction, and owners are set only after each replacement.
        uniqueData = json.l("unique", x_2.class, jsonData);
        for(x_2.b_2<String, DataEntry> entry: uniqueData.b()){
            entry.b.owner = this;
        }
        data = json.m("data", c2.a_2.class, DataEntry.class, jsonData);
        for(DataEntry dat: data){
            dat.owner = this;
        }
        // Unlike data, assets are appended to the existing list, and getAssets returns that same
        // list object.
        assets.b(json.m("assets", c2.a_2.class, AssetEntry.class, jsonData));
        resource = json.l("resource", null, jsonData);
    }

    public static class DataEntry implements n_2.c_2 {
        protected ResourceGroup owner;

        x_2<String, Object> values = new x_2<>();
        k_2 indices = new k_2();
        private int counter=0;

        @Override
        public void h(n_2 json, p_2 jsonData) {
            values = json.l("data", x_2.class, jsonData);
            indices.b(json.l("indices", int[].class, jsonData));
        }
    }

    public static class AssetEntry<T> implements n_2.c_2 {
        public String filename;
        public Class<T> assetType;

        @Override
        public void h(n_2 json, p_2 jsonData) {
            filename = json.l("filename", String.class, jsonData);
            String typeName = json.l("type", String.class, jsonData);
            try {
                // A failed lookup of the type name is rethrown as i_2, with the name in the
                // message and the original exception kept as the cause.
                assetType = e2.c_2.a(typeName);
            } catch (f_2 ex) {
                throw new i_2("Class not found: " + typeName, ex);
            }
        }
    }
}
