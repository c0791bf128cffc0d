/*
 * Empty final class with no members; MessageDaoImpl holds one instance of it.
 */
package app.db.converter;

public final class DateConverter {
}
