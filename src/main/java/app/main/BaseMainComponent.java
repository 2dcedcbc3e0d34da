package app.main;

/**
 * This is abstract and has no members; it only unites the interfaces listed.
 */
public abstract class BaseMainComponent implements
        f.b.a.b.a_2,
        f.b.a.c.b.a_2.a_3,
        f.b.a.c.b.c_2.c_3,
        f.b.b.a_2
{
}
