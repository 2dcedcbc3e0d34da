/*
 * Binds an object of the RealmTpmsDevice table to a database row, and offers static helpers that
 * copy such objects into and out of a realm. The nested a_2 resolves each field's column index
 * from the schema, and the static block builds that schema. k1 takes the realm, row and column
 * info from the thread-local context k.b.a_2.k_3 and stores them in the proxy state n and the
 * column holder m. Every accessor then reads or writes the row through n.d, using an index from m.
 * B1 and E1 copy or upsert by the string primary key identifier, D1 inserts and stops on a
 * duplicate key, and C1 builds detached copies down to a depth limit.
 */
package k.b;

import app.tanks.core.calibration.Tire;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Managed proxy for objects of the RealmTpmsDevice table.
public class x0 extends Tire implements k.b.z0.n_2, y0 {


    // Column indices of the RealmTpmsDevice table.
    public static final class a_2 extends k.b.z0.c_2 {
        /**
         * One column index for each persisted field, in declaration order from f (identifier) to p
         * (remoteId); the constructor fills them and c copies them.
         */
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        /**
         * Holds what objectSchemaInfo.a() returns; B1 passes it to OsObjectBuilder together with
         * the table.
         */
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 11 matches the number of b lookups below; the shareTokens backlink is registered
            // separately through a.
            super(11, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmTpmsDevice");
            this.f = b("identifier", "identifier", objectSchemaInfo);
            this.g = b("name", "name", objectSchemaInfo);
            this.h = b("deviceAddress", "deviceAddress", objectSchemaInfo);
            this.i = b("temperature", "temperature", objectSchemaInfo);
            this.j = b("pressure", "pressure", objectSchemaInfo);
            this.k = b("voltage", "voltage", objectSchemaInfo);
            this.l = b("wheelFacePosition", "wheelFacePosition", objectSchemaInfo);
            this.m = b("wheelSidePosition", "wheelSidePosition", objectSchemaInfo);
            this.n = b("wheelTrainPosition", "wheelTrainPosition", objectSchemaInfo);
            this.o = b("manufacturer", "manufacturer", objectSchemaInfo);
            this.p = b("remoteId", "remoteId", objectSchemaInfo);
            // Registers the computed shareTokens field as the backlink from ShareToken's
            // tpmsSensors, mirroring the builder call in the static block.
            a(schemaInfo, "shareTokens", "ShareToken", "tpmsSensors");
            this.e = objectSchemaInfo.a();
        }

        @Override
        public final void c(k.b.z0.c_2 rawSrc, k.b.z0.c_2 rawDst) {
            x0.a_2 src = (x0.a_2) rawSrc;
            x0.a_2 dst = (x0.a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.e = src.e;
        }
    }

    /**
     * Built once by the static block and shared by every instance of the class.
     */
    public static final OsObjectSchemaInfo l;

    // Schema of the RealmTpmsDevice table: 11 persisted fields and the computed "shareTokens" backlink.
    static {
        // The counts 11 and 1 must agree with the eleven c calls and the one a call below.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("RealmTpmsDevice", 11, 1);
        // identifier is the only field with the first two flags set, which fits its use as the
        // primary key that B1, D1 and E1 look up.
        builder.c("identifier", RealmFieldType.STRING, true, true, true);
        builder.c("name", RealmFieldType.STRING, false, false, true);
        builder.c("deviceAddress", RealmFieldType.STRING, false, false, true);
        builder.c("temperature", RealmFieldType.DOUBLE, false, false, true);
        builder.c("pressure", RealmFieldType.DOUBLE, false, false, true);
        builder.c("voltage", RealmFieldType.INTEGER, false, false, true);
        builder.c("wheelFacePosition", RealmFieldType.INTEGER, false, false, true);
        builder.c("wheelSidePosition", RealmFieldType.INTEGER, false, false, true);
        builder.c("wheelTrainPosition", RealmFieldType.INTEGER, false, false, true);
        builder.c("manufacturer", RealmFieldType.INTEGER, false, false, true);
        // remoteId is the only field whose last flag is false, and it is also the only field whose
        // setter accepts null.
        builder.c("remoteId", RealmFieldType.STRING, false, false, false);
        builder.a("shareTokens", "ShareToken", "tpmsSensors");
        l = builder.e();
    }

    /**
     * Column indices, taken from the context in k1 and read by every accessor.
     */
    public x0.a_2 m;
    /**
     * Proxy state: n.f is the realm, n.d is the row, n.c selects between the two setter paths, and
     * n.g decides whether a setter writes at all on the first path.
     */
    public w_2<Tire> n;

    public x0() {
        n.c();
    }

    @Override
    public void k1() {
        // Runs only once: if n is already set it returns, so later calls leave the bound row
        // alone. It copies the realm, row, column info, d and e from the thread-local context, so
        // the caller must fill that context before the proxy is created, as B1 does.
        if (n != null) return;
        final k.b.a_2.c_2 context = (k.b.a_2.c_2) k.b.a_2.k_3.get();
        m = (x0.a_2) context.c;

        n = new w_2<>(this);
        n.f = context.a;
        n.d = context.b;
        n.g = context.d;
        n.h = context.e;
    }

    /**
     * Exposes the proxy state; B1, D1 and E1 read its f and d to tell whether an object already
     * lives in a realm and on which row.
     */
    @Override
    public w_2<?> D0() {
        return n;
    }


    // identifier
    @Override
    public String k() {
        // Every getter calls n.f.i() before reading, then reads the column from the row n.d by its
        // index in m.
        n.f.i();
        return n.d.x(m.f);
    }

    @Override
    public void f(String value) {
        // The primary key never changes through this setter: while n.c is set, the value is
        // dropped silently; otherwise a RealmException is thrown after n.f.i().
        if (n.c) {
            return;
        } else {
            n.f.i();
            throw new RealmException("Primary key field 'identifier' cannot be changed after object was created.");
        }
    }


    // name
    @Override
    public String b() {
        n.f.i();
        return n.d.x(m.g);
    }

    @Override
    public void a(String value) {
        // Every setter has the same two paths. While n.c is set, the value goes straight to the
        // table with a trailing true, and nothing is written when n.g is false; k1 copies n.g from
        // context.d, which B1 sets to false. Otherwise the value goes through the row after
        // n.f.i(). Once a write is attempted, null is refused on both paths.
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.k().t(m.g, row.s(), value, true);
        } else {
            n.f.i();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            n.d.f(m.g, value);
        }
    }


    // deviceAddress
    @Override
    public String U0() {
        n.f.i();
        return n.d.x(m.h);
    }

    @Override
    public void t1(String value) {
        // Same two paths as the name setter; null is rejected before any write.
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceAddress' to null.");
            }
            row.k().t(m.h, row.s(), value, true);
        } else {
            n.f.i();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceAddress' to null.");
            }
            n.d.f(m.h, value);
        }
    }


    // temperature
    @Override
    public double a0() {
        n.f.i();
        return n.d.r(m.i);
    }

    @Override
    public void w0(double value) {
        // While n.c is set, the double goes to the native table through its pointer table.m after
        // table.b(), with the same trailing true as the other direct writes.
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            Table table = row.k();
            long columnIndex = m.i;
            long objectIndex = row.s();
            table.b();
            Table.nativeSetDouble(table.m,
                    columnIndex,
                    objectIndex,
                    value, true);
        } else {
            n.f.i();
            n.d.L(m.i, value);
        }
    }


    // pressure
    @Override
    public double O() {
        n.f.i();
        return n.d.r(m.j);
    }

    @Override
    public void l0(double value) {
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            Table table = row.k();
            long columnIndex = m.j;
            long objectIndex = row.s();
            table.b();
            Table.nativeSetDouble(table.m,
                    columnIndex,
                    objectIndex,
                    value, true);
        } else {
            n.f.i();
            n.d.L(m.j, value);
        }
    }


    // voltage
    @Override
    public int L() {
        n.f.i();
        // The column is read as a long and narrowed with a cast, so a stored value beyond int
        // range wraps; for example, 4294967297 reads as 1.
        return (int) n.d.w(m.k);
    }

    @Override
    public void M0(int value) {
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            row.k().r(m.k, row.s(), value, true);
        } else {
            n.f.i();
            n.d.B(m.k, value);
        }
    }


    // wheelFacePosition
    @Override
    public int l1() {
        n.f.i();
        return (int) n.d.w(m.l);
    }

    @Override
    public void F(int value) {
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            row.k().r(m.l, row.s(), value, true);
        } else {
            n.f.i();
            n.d.B(m.l, value);
        }
    }


    // wheelSidePosition
    @Override
    public int B() {
        n.f.i();
        return (int) n.d.w(m.m);
    }

    @Override
    public void u1(int value) {
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            row.k().r(m.m, row.s(), value, true);
        } else {
            n.f.i();
            n.d.B(m.m, value);
        }
    }


    // wheelTrainPosition
    @Override
    public int G0() {
        n.f.i();
        return (int) n.d.w(m.n);
    }

    @Override
    public void E0(int value) {
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            row.k().r(m.n, row.s(), value, true);
        } else {
            n.f.i();
            n.d.B(m.n, value);
        }
    }


    // manufacturer
    @Override
    public int Y() {
        n.f.i();
        return (int) n.d.w(m.o);
    }

    @Override
    public void d1(int value) {
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            row.k().r(m.o, row.s(), value, true);
        } else {
            n.f.i();
            n.d.B(m.o, value);
        }
    }


    // remoteId (nullable)
    @Override
    public String d() {
        n.f.i();
        return n.d.x(m.p);
    }

    @Override
    public void c(String value) {
        // The only setter that accepts null: null clears the column through s on the table or m on
        // the row, and any other value is written as a string.
        if (n.c) {
            if (!n.g) return;
            k.b.z0.p_2 row = n.d;
            if (value == null) {
                row.k().s(m.p, row.s(), true);
            } else {
                row.k().t(m.p, row.s(), value, true);
            }
        } else {
            n.f.i();
            if (value == null) {
                n.d.m(m.p);
            } else {
                n.d.f(m.p, value);
            }
        }
    }

    @Override
    public String toString() {
        // A proxy that fails g0.x1 prints a fixed text instead of touching its row.
        if (!g0.x1(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTpmsDevice = proxy[");
        stringBuilder.append("{identifier:");
        stringBuilder.append(k());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceAddress:");
        stringBuilder.append(U0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature:");
        stringBuilder.append(a0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pressure:");
        stringBuilder.append(O());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voltage:");
        stringBuilder.append(L());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wheelFacePosition:");
        stringBuilder.append(l1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wheelSidePosition:");
        stringBuilder.append(B());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wheelTrainPosition:");
        stringBuilder.append(G0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manufacturer:");
        stringBuilder.append(Y());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        // remoteId may be absent, so a missing value prints the word null.
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity is the realm's m.f string, the table name and the row index, not the field
        // values, so two proxies of the same row share a hash even while a field changes.
        String realmName = n.f.m.f;
        String tableName = n.d.k().j();
        long rowIndex = n.d.s();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; for row 5 the high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only an exact class match counts, so a plain Tire never equals a proxy, even with equal
        // field values.
        if (x0.class != o.getClass()) return false;

        x0 aTpmsDevice = (x0) o;

        String path = n.f.m.f;
        String otherPath = aTpmsDevice.n.f.m.f;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = n.d.k().j();
        String otherTableName = aTpmsDevice.n.d.k().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once the path and table name match, equality comes down to the row index s().
        return n.d.s() == aTpmsDevice.n.d.s();
    }

    /**
     * Copies object into realm, or with update set overwrites the row that has the same
     * identifier, and returns the managed proxy. cache maps each source object to its proxy, so
     * one source gives one result, and flags is handed to OsObjectBuilder.
     */
    public static Tire B1(x realm, x0.a_2 columnInfo, Tire object, boolean update, Map<e0, k.b.z0.n_2> cache, Set<n_2> flags) {
        if (object instanceof k.b.z0.n_2) {
            k.b.z0.n_2 proxy = (k.b.z0.n_2) object;
            // An object already bound to a realm with the same l and the same m.f path is returned
            // as is; a different l throws.
            if (proxy.D0().f != null) {
                k.b.a_2 otherRealm = proxy.D0().f;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.f.equals(realm.m.f)) {
                    return object;
                }
            }
        }
        Tire realmObject = null;
        ThreadLocal objectContext = k.b.a_2.k_3;
        final k.b.a_2.c_2 context = (k.b.a_2.c_2) objectContext.get();
        // A source object copied earlier in the same operation returns its existing proxy.
        k.b.z0.n_2 cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (Tire) cachedProxy;
        }
        if (update) {
            Table table = realm.t.g(Tire.class);
            // Looks up the row by identifier; -1 means there is none, so update is cleared and the
            // call falls through to the insert branch.
            long rowIndex = table.c(columnInfo.f, object.k());
                if (rowIndex == -1L) {
                    update = false;
                } else {
                    try {
                        UncheckedRow row = table.l(rowIndex);
                        List<String> excludeFields = Collections.emptyList();
                        // The context must hold the realm, row and column info before the proxy is
                        // created, because k1 reads them; the finally block calls a() on it even
                        // when creation throws.
                        context.a = realm;
                        context.b = row;
                        context.c = columnInfo;
                        context.d = false;
                        context.e = excludeFields;
                        realmObject = new x0();
                        cache.put(object, (k.b.z0.n_2) realmObject);
                    } finally {
                        context.a();
                    }
                }
        }

        // On this path realmObject already wraps the row that was found; the builder collects all
        // eleven values by column index, and a0() applies them.
        if (update) {
            // Write all values of the given object into the row found by its primary key.
            Table table = realm.t.g(Tire.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
            builder.Y(columnInfo.f, object.k());
            builder.Y(columnInfo.g, object.b());
            builder.Y(columnInfo.h, object.U0());
            builder.K(columnInfo.i, object.a0());
            builder.K(columnInfo.j, object.O());
            builder.R(columnInfo.k, object.L());
            builder.R(columnInfo.l, object.l1());
            builder.R(columnInfo.m, object.B());
            builder.R(columnInfo.n, object.G0());
            builder.R(columnInfo.o, object.Y());
            builder.Y(columnInfo.p, object.d());
            builder.a0();
        } else {
            RealmObjectProxyLookup:
            {
                k.b.z0.n_2 cache1 = cache.get(object);
                if (cache1 != null) {
                    realmObject = ((Tire) cache1);
                    break RealmObjectProxyLookup;
                }
                // Create a new row and wrap it in a fresh proxy.
                Table table = realm.t.g(Tire.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.Y(columnInfo.f, object.k());
                builder.Y(columnInfo.g, object.b());
                builder.Y(columnInfo.h, object.U0());
                builder.K(columnInfo.i, object.a0());
                builder.K(columnInfo.j, object.O());
                builder.R(columnInfo.k, object.L());
                builder.R(columnInfo.l, object.l1());
                builder.R(columnInfo.m, object.B());
                builder.R(columnInfo.n, object.G0());
                builder.R(columnInfo.o, object.Y());
                builder.Y(columnInfo.p, object.d());
                // Z() creates the row from the collected values; the new proxy gets column info
                // fetched from the schema after schema.a(), not the columnInfo passed in.
                UncheckedRow row = builder.Z();
                k.b.a_2.c_2 newContext = (k.b.a_2.c_2) objectContext.get();
                k0 schema = realm.t;
                schema.a();
                k.b.z0.c_2 newColumnInfo = schema.f.a(Tire.class);
                List<String> excludeFields = Collections.emptyList();
                newContext.a = realm;
                newContext.b = row;
                newContext.c = newColumnInfo;
                newContext.d = false;
                newContext.e = excludeFields;
                realmObject = new x0();
                newContext.a();
                cache.put(object, (k.b.z0.n_2) realmObject);
            }
        }
        return realmObject;
    }

    /**
     * Returns a detached Tire holding the values of object, or null when object is null or
     * currentDepth exceeds maxDepth. cache stores each copy with the shallowest depth seen. A
     * visit at equal or greater depth returns the cached copy unchanged, while a shallower one
     * reuses it, lowers the depth and copies again. Example: an object seen first at depth 2 and
     * then at depth 1 is refilled and recorded at 1; a later visit at depth 3 returns it at once.
     */
    public static Tire C1(Tire object, int currentDepth, int maxDepth, Map<e0, k.b.z0.n_2.a_2<e0>> cache) {
        if (currentDepth > maxDepth || object == null) {
            return null;
        }
        k.b.z0.n_2.a_2<e0> cachedObject = cache.get(object);
        Tire unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Tire();
            cache.put(object, new k.b.z0.n_2.a_2<>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Tire) cachedObject.b;
            }
            unmanagedObject = (Tire) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // All eleven values, identifier included, are copied one by one through the setters.
        unmanagedObject.f(object.k());
        unmanagedObject.a(object.b());
        unmanagedObject.t1(object.U0());
        unmanagedObject.w0(object.a0());
        unmanagedObject.l0(object.O());
        unmanagedObject.M0(object.L());
        unmanagedObject.F(object.l1());
        unmanagedObject.u1(object.B());
        unmanagedObject.E0(object.G0());
        unmanagedObject.d1(object.Y());
        unmanagedObject.c(object.d());
        return unmanagedObject;

    }

    /**
     * Inserts object and returns its row index; an object already managed by this realm, matched
     * by its m.f path, just returns its own row. A null identifier skips the search, so a row is
     * created with a null key.
     */
    public static long D1(x realm, Tire object, Map<e0, Long> cache) {
        if (object instanceof k.b.z0.n_2 && ((k.b.z0.n_2) object).D0().f != null && ((k.b.z0.n_2) object).D0().f.m.f.equals(realm.m.f)) {
            return ((k.b.z0.n_2) object).D0().d.s();
        }
        Table table = realm.t.g(Tire.class);
        long tableNativePtr = table.m;
        k0 schema = realm.t;
        schema.a();
        x0.a_2 columnInfo = (x0.a_2) schema.f.a(Tire.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.k();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A row with this primary key already exists.
            Table.u(primaryKeyValue);
            throw null;
        }
        // The cache records the source object's row index before the columns are written.
        cache.put(object, rowIndex);
        String realmGet$name = object.b();
        // Null strings are skipped, which leaves those columns as the row was created; every
        // number is written, each with a trailing false.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        }
        String realmGet$deviceAddress = object.U0();
        if (realmGet$deviceAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deviceAddress, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, object.a0(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.j, rowIndex, object.O(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.L(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.l1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.B(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.G0(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.Y(), false);
        String realmGet$note = object.d();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$note, false);
        }
        return rowIndex;
    }

    /**
     * Works like D1, except that a row with the same identifier is reused and overwritten instead
     * of stopping the call.
     */
    public static long E1(x realm, Tire object, Map<e0, Long> cache) {
        if (object instanceof k.b.z0.n_2 && ((k.b.z0.n_2) object).D0().f != null && ((k.b.z0.n_2) object).D0().f.m.f.equals(realm.m.f)) {
            return ((k.b.z0.n_2) object).D0().d.s();
        }
        Table table = realm.t.g(Tire.class);
        long tableNativePtr = table.m;
        k0 schema = realm.t;
        schema.a();
        x0.a_2 columnInfo = (x0.a_2) schema.f.a(Tire.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.k();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.b();
        // Unlike D1, a null string is written as an explicit null, so an existing row loses its
        // old value instead of keeping it.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$deviceAddress = object.U0();
        if (realmGet$deviceAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deviceAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, object.a0(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.j, rowIndex, object.O(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.L(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.l1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.B(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.G0(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.Y(), false);
        String realmGet$note = object.d();
        long columnIndex = columnInfo.p;
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        return rowIndex;
    }
}
