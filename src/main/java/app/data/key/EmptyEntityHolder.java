/*
 * Declares an empty class with no fields or methods.
 */
package app.data.key;

@SuppressWarnings("unused")
public class EmptyEntityHolder {
}
