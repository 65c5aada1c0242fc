/*
 * Declares an abstract builder over a Realm Table in which subclasses add columns by name and
 * type, with primary-key, index and nullable flags, and finalize the schema.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

public abstract class SchemaTable {
    public abstract void finalizeSchema();

    public abstract long[] addColumns(String name, RealmFieldType... fieldTypes);

    public abstract SchemaTable addColumn(String name, RealmFieldType fieldType, boolean isPrimaryKey, boolean isIndexed, boolean isNullable);

    public abstract Table getTable();

    public static class ColumnSpec {
        public ColumnSpec(RealmFieldType type, boolean nullable) {
        }
    }
}
