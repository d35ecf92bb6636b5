/*
 * Empty abstract base that implements PermissionHolder and adds no members.
 */
package unnamed;

public abstract class AbstractPermissionHolder implements PermissionHolder
{
}
