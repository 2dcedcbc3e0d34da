/*
 * Maps rows of the RealmSensorConfiguration table onto the SensorConfigEntry model through the u0
 * accessor methods. The nested a_2 looks up one column index per schema field, and the static
 * block builds the expected 20-column schema into u. After k1 has bound the proxy, v holds those
 * indices and w holds the row state. Each getter calls w.f.i() and then reads w.d at its column,
 * and each setter picks one of two write paths depending on w.c. toString, hashCode and equals all
 * read the same bound state, so k1 must run before any of them or any accessor.
 */
package k.b;

import app.tank.sensor.SensorConfigEntry;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import k.b.z0.c_2;
import k.b.z0.n_2;
import k.b.z0.p_2;

public class t0 extends SensorConfigEntry
        implements n_2, u0 {

    // Column indices of the RealmSensorConfiguration table
    public static final class a_2 extends c_2 {
        /**
         * Each of f through y receives, in declaration order, the value b returns for one column
         * name in the constructor; t0's accessors pass these fields as the column argument.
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
        public long q;
        public long r;
        public long s;
        public long t;
        public long u;
        public long v;
        public long w;
        public long x;
        public long y;
        /**
         * Unlike the others, e is filled from objectSchemaInfo.a() rather than from a column name,
         * yet c copies it together with the column indices.
         */
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 20 equals the number of b lookups below and the count given to the schema
            // builder; a new column needs its own field, its own lookup, its own builder entry and
            // this count raised.
            super(20, true);
            // All lookups run against the entry named RealmSensorConfiguration, the same name the
            // static block gives its builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSensorConfiguration");
            // Each column name is passed twice, once for each string parameter of b.
            this.f = b("deviceName", "deviceName", objectSchemaInfo);
            this.g = b("deviceSensor", "deviceSensor", objectSchemaInfo);
            this.h = b("name", "name", objectSchemaInfo);
            this.i = b("capacityUnitOrdinal", "capacityUnitOrdinal", objectSchemaInfo);
            this.j = b("fluidColorOrdinal", "fluidColorOrdinal", objectSchemaInfo);
            this.k = b("typeOrdinal", "typeOrdinal", objectSchemaInfo);
            this.l = b("capacity", "capacity", objectSchemaInfo);
            this.m = b("freshWaterConsumption", "freshWaterConsumption", objectSchemaInfo);
            this.n = b("blackWaterConsumption", "blackWaterConsumption", objectSchemaInfo);
            this.o = b("dieselConsumption", "dieselConsumption", objectSchemaInfo);
            this.p = b("gasCookingConsumption", "gasCookingConsumption", objectSchemaInfo);
            this.q = b("gasHeatingConsumption", "gasHeatingConsumption", objectSchemaInfo);
            this.r = b("taraWeight", "taraWeight", objectSchemaInfo);
            this.s = b("isShownAsUnfilledAmount", "isShownAsUnfilledAmount", objectSchemaInfo);
            this.t = b("warningLevel", "warningLevel", objectSchemaInfo);
            this.u = b("reactionTime", "reactionTime", objectSchemaInfo);
            this.v = b("calibratedWeight", "calibratedWeight", objectSchemaInfo);
            this.w = b("isWeightScaled", "isWeightScaled", objectSchemaInfo);
            this.x = b("isInvertedValue", "isInvertedValue", objectSchemaInfo);
            this.y = b("calibratedValues", "calibratedValues", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        @Override
        public final void c(c_2 rawSrc, c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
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
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.e = src.e;
        }
    }

    /**
     * Built once, at class load, by the static block below, and shared by every t0 because it is
     * static and final.
     */
    public static final OsObjectSchemaInfo u;

    // Expected schema of the RealmSensorConfiguration table
    static {
        // The 20 must match the entries that follow: nineteen scalar columns added through c plus
        // the integer list added through d.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2(
                "RealmSensorConfiguration", 20, 0);
        // Only the two string columns differ in flags: deviceName is the one entry with its second
        // flag set and its third clear, name has all three clear, and every other scalar column
        // has only its third flag set.
        builder.c("deviceName", RealmFieldType.STRING, false, true, false);
        builder.c("deviceSensor", RealmFieldType.INTEGER, false, false, true);
        builder.c("name", RealmFieldType.STRING, false, false, false);
        builder.c("capacityUnitOrdinal", RealmFieldType.INTEGER, false, false, true);
        builder.c("fluidColorOrdinal", RealmFieldType.INTEGER, false, false, true);
        builder.c("typeOrdinal", RealmFieldType.INTEGER, false, false, true);
        builder.c("capacity", RealmFieldType.FLOAT, false, false, true);
        builder.c("freshWaterConsumption", RealmFieldType.FLOAT, false, false, true);
        builder.c("blackWaterConsumption", RealmFieldType.FLOAT, false, false, true);
        builder.c("dieselConsumption", RealmFieldType.FLOAT, false, false, true);
        builder.c("gasCookingConsumption", RealmFieldType.FLOAT, false, false, true);
        builder.c("gasHeatingConsumption", RealmFieldType.FLOAT, false, false, true);
        builder.c("taraWeight", RealmFieldType.FLOAT, false, false, true);
        builder.c("isShownAsUnfilledAmount", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("warningLevel", RealmFieldType.INTEGER, false, false, true);
        builder.c("reactionTime", RealmFieldType.INTEGER, false, false, true);
        builder.c("calibratedWeight", RealmFieldType.FLOAT, false, false, true);
        builder.c("isWeightScaled", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("isInvertedValue", RealmFieldType.BOOLEAN, false, false, true);
        // The list column goes through d instead of c and takes a single flag, set to true.
        builder.d("calibratedValues", RealmFieldType.INTEGER_LIST, true);
        u = builder.e();
    }

    /**
     * v and w stay null until k1 runs, and every accessor dereferences them without a check.
     */
    public a_2 v;
    public w_2<SensorConfigEntry> w;
    /**
     * Caches the list wrapper built by p, so repeated calls return the same instance.
     */
    public c0<Integer> x;

    public t0() {
        w.c();
    }

    // Binds this proxy to the realm, row and column indices of the current object context
    @Override
    public void k1() {
        // The null check makes binding happen once; a later call keeps the first context even if
        // k_3 then supplies another.
        if (this.w != null) {
            return;
        }
        final k.b.a_2.c_2 context = (k.b.a_2.c_2) k.b.a_2.k_3.get();
        // The cast must succeed, since every accessor reads its column index from a field of v.
        this.v = (a_2) context.c;
        this.w = new w_2<SensorConfigEntry>(this);
        w.f = context.a;
        w.d = context.b;
        w.g = context.d;
        w.h = context.e;
    }

    @Override
    public String F0() {
        // Every getter has this shape: w.f.i() first, then a read from w.d using the v field for
        // its column, here f for deviceName.
        w.f.i();
        return w.d.x(v.f);
    }

    @Override
    public void o0(String value) {
        // Setters split on w.c. When it is true and w.g is false, the value is dropped without
        // error; when both are true, the write goes through row.k() with the row's s() position
        // and a trailing true. Otherwise w.f.i() runs first and the value is written on w.d.
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            // A null string never reaches the string writers: it goes to s on the table path and
            // to m on the direct path.
            if (value == null) {
                row.k().s(v.f, row.s(), true);
            } else {
                row.k().t(v.f, row.s(), value, true);
            }
            return;
        }
        w.f.i();
        if (value == null) {
            w.d.m(v.f);
            return;
        }
        w.d.f(v.f, value);
    }

    @Override
    public int m() {
        w.f.i();
        // The stored long is narrowed to int, so a value outside the int range wraps; 4294967297
        // (2^32 + 1) reads back as 1.
        return (int) w.d.w(v.g);
    }

    @Override
    public void i(int value) {
        // Same two write paths as o0, without a null branch because an int cannot be null.
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().r(v.g, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.B(v.g, value);
    }

    @Override
    public String b() {
        w.f.i();
        return w.d.x(v.h);
    }

    @Override
    public void a(String value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            // Same null handling as o0, applied to the name index v.h.
            if (value == null) {
                row.k().s(v.h, row.s(), true);
            } else {
                row.k().t(v.h, row.s(), value, true);
            }
            return;
        }
        w.f.i();
        if (value == null) {
            w.d.m(v.h);
            return;
        }
        w.d.f(v.h, value);
    }

    @Override
    public int Z() {
        w.f.i();
        return (int) w.d.w(v.i);
    }

    @Override
    public void c0(int value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().r(v.i, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.B(v.i, value);
    }

    @Override
    public int W() {
        w.f.i();
        return (int) w.d.w(v.j);
    }

    @Override
    public void n1(int value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().r(v.j, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.B(v.j, value);
    }

    @Override
    public int q() {
        w.f.i();
        return (int) w.d.w(v.k);
    }

    @Override
    public void h0(int value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().r(v.k, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.B(v.k, value);
    }

    @Override
    public float s() {
        w.f.i();
        // Float columns are read with u, written with i on the direct path and with q on the table
        // path.
        return w.d.u(v.l);
    }

    @Override
    public void g1(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.l, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.l, value);
    }

    @Override
    public float Q0() {
        w.f.i();
        return w.d.u(v.m);
    }

    @Override
    public void G(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.m, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.m, value);
    }

    @Override
    public float Y0() {
        w.f.i();
        return w.d.u(v.n);
    }

    @Override
    public void K0(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.n, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.n, value);
    }

    @Override
    public float e1() {
        w.f.i();
        return w.d.u(v.o);
    }

    @Override
    public void q0(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.o, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.o, value);
    }

    @Override
    public float b0() {
        w.f.i();
        return w.d.u(v.p);
    }

    @Override
    public void Q(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.p, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.p, value);
    }

    @Override
    public float u0() {
        w.f.i();
        return w.d.u(v.q);
    }

    @Override
    public void f1(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.q, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.q, value);
    }

    @Override
    public float C() {
        w.f.i();
        return w.d.u(v.r);
    }

    @Override
    public void E(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.r, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.r, value);
    }

    @Override
    public boolean w() {
        w.f.i();
        return w.d.t(v.s);
    }

    @Override
    public void P0(boolean value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().p(v.s, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.q(v.s, value);
    }

    @Override
    public int m1() {
        w.f.i();
        // Narrowed to int in the same way as m, so out-of-range values wrap here too.
        return (int) w.d.w(v.t);
    }

    @Override
    public void y(int value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().r(v.t, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.B(v.t, value);
    }

    @Override
    public int A() {
        w.f.i();
        return (int) w.d.w(v.u);
    }

    @Override
    public void r(int value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().r(v.u, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.B(v.u, value);
    }

    @Override
    public float k0() {
        w.f.i();
        return w.d.u(v.v);
    }

    @Override
    public void q1(float value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().q(v.v, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.i(v.v, value);
    }

    @Override
    public boolean R() {
        w.f.i();
        return w.d.t(v.w);
    }

    @Override
    public void a1(boolean value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().p(v.w, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.q(v.w, value);
    }

    @Override
    public boolean s1() {
        w.f.i();
        return w.d.t(v.x);
    }

    @Override
    public void s0(boolean value) {
        if (w.c) {
            if (!w.g) {
                return;
            }
            p_2 row = w.d;
            row.k().p(v.x, row.s(), value, true);
            return;
        }
        w.f.i();
        w.d.q(v.x, value);
    }

    @Override
    public c0<Integer> p() {
        // w.f.i() runs on every call, including when the cached wrapper is returned.
        w.f.i();
        if (this.x != null) {
            return this.x;
        } else {
            // Only the first call builds the wrapper, from the OsList at index v.y and w.f; every
            // later call returns x unchanged, and o1 does not reset it.
            OsList osList = w.d.E(v.y, RealmFieldType.INTEGER_LIST);
            this.x = new c0<Integer>(Integer.class, osList, w.f);
            return this.x;
        }
    }

    @Override
    public void o1(c0<Integer> value) {
        // Unlike the scalar setters, a true w.c with w.g true does not write through row.k(); once
        // the exclusion check passes, it falls through to the same steps as the direct case.
        if (w.c) {
            if (!w.g) {
                return;
            }
            // fields excluded from this construction are left untouched
            if (w.h.contains("calibratedValues")) {
                return;
            }
        }
        w.f.i();
        OsList osList = w.d.E(v.y, RealmFieldType.INTEGER_LIST);
        // The stored list is cleared before any new item is checked. A null list leaves the
        // column empty.
        OsList.nativeRemoveAll(osList.k);
        if (value == null) {
            return;
        }
        // Items are added one at a time, so a null met partway leaves the earlier items stored:
        // for [3, null], the list holds 3 when the exception is thrown.
        for (Integer item : value) {
            if (item == null) {
                throw new IllegalArgumentException("Storing 'null' into calibratedValues' is not allowed by the schema.");
            }
            // Unboxes and widens to long, the type nativeAddLong takes.
            long longItem = (long) item;
            OsList.nativeAddLong(osList.k, longItem);
        }
    }

    @Override
    public w_2<?> D0() {
        // Returns null if k1 has not yet run.
        return w;
    }

    @Override
    public String toString() {
        // g0.x1 decides validity; when it returns false, no column is read.
        if (!g0.x1(this)) {
            return "Invalid object";
        }
        // Produces one {column:value} block per schema field in schema order, for example
        // RealmSensorConfiguration = proxy[{deviceName:null},{deviceSensor:0},...].
        StringBuilder stringBuilder = new StringBuilder("RealmSensorConfiguration = proxy[");
        stringBuilder.append("{deviceName:");
        // A non-null string is read twice, and each read repeats w.f.i().
        stringBuilder.append(F0() != null ? F0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceSensor:");
        stringBuilder.append(m());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(b() != null ? b() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{capacityUnitOrdinal:");
        stringBuilder.append(Z());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fluidColorOrdinal:");
        stringBuilder.append(W());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeOrdinal:");
        stringBuilder.append(q());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{capacity:");
        stringBuilder.append(s());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freshWaterConsumption:");
        stringBuilder.append(Q0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blackWaterConsumption:");
        stringBuilder.append(Y0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dieselConsumption:");
        stringBuilder.append(e1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gasCookingConsumption:");
        stringBuilder.append(b0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gasHeatingConsumption:");
        stringBuilder.append(u0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taraWeight:");
        stringBuilder.append(C());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShownAsUnfilledAmount:");
        stringBuilder.append(w());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warningLevel:");
        stringBuilder.append(m1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reactionTime:");
        stringBuilder.append(A());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calibratedWeight:");
        stringBuilder.append(k0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWeightScaled:");
        stringBuilder.append(R());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInvertedValue:");
        stringBuilder.append(s1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calibratedValues:");
        // Only the list size is printed, so three stored values appear as RealmList<Integer>[3].
        stringBuilder.append("RealmList<Integer>[").append(p().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies always hash
        // equally.
        String realmName = w.f.m.f;
        String tableName = w.d.k().j();
        long rowIndex = w.d.s();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row position into an int by XOR of its halves; for row 5 with both
        // names null, the result is 31*(31*17) + 5 = 16342.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a t0, even at the same row.
        if (o == null || t0.class != o.getClass()) return false;

        t0 aRealmSensorConfiguration = (t0) o;

        String path = w.f.m.f;
        String otherPath = aRealmSensorConfiguration.w.f.m.f;
        // Null-safe: two null paths count as equal, while one null path against a non-null one
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = w.d.k().j();
        String otherTableName = aRealmSensorConfiguration.w.d.k().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity is path, table name and row position; column values are never compared.
        return w.d.s() == aRealmSensorConfiguration.w.d.s();
    }
}
