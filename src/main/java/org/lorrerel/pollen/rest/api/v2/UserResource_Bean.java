/*
 * Supplies UserResource instances to the Quarkus ArC container. The constructor resolves the
 * bean's type set and keeps two suppliers of injectable reference providers. create builds a
 * UserResource and fills its mapper and pollenUserService fields from those providers.
 * get(context) wraps create and attaches the instance to its parent context when dependents were
 * made. Equality and hashing rest on a fixed identifier string rather than on object identity.
 */
package org.lorrerel.pollen.rest.api.v2;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

import org.lorrerel.pollen.services.service.PollenUserService;

public class UserResource_Bean implements InjectableBean, Supplier {
private final Set types;
private final Supplier injectProviderSupplier1;
private final Supplier injectProviderSupplier2;

public UserResource_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
Set types;
try {
// Passing false to Class.forName loads each class without running its static initializers; a class
// that cannot be found lands in the catch and is rethrown unchecked.
types = Set.of(Class.forName("org.lorrerel.pollen.rest.api.v2.UserResource", false, Thread.currentThread().getContextClassLoader()), Class.forName("org.lorrerel.pollen.rest.api.v2.api.UserApi", false, Thread.currentThread().getContextClassLoader()), Object.class);
this.types = types;
this.injectProviderSupplier1 = injectProviderSupplier1;
this.injectProviderSupplier2 = injectProviderSupplier2;
} catch (Throwable thrown) {
throw rethrow(thrown);
}
}

@Override
public UserResource create(CreationalContext context) {
try {
UserResource resource = new UserResource();

try {
// The provider is fetched from its supplier on every create, and the child creational context
// links the mapper's own dependents to this resource's context.
InjectableReferenceProvider mapperProvider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
resource.mapper = (RestMapper)mapperProvider.get(CreationalContextImpl.child(mapperProvider, context));
} catch (RuntimeException e) {
throw new RuntimeException("Error injecting org.lorrerel.pollen.rest.api.v2.RestMapper org.lorrerel.pollen.rest.api.v2.UserResource.mapper", e);
}

try {
InjectableReferenceProvider userServiceProvider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
resource.pollenUserService = (PollenUserService)userServiceProvider.get(CreationalContextImpl.child(userServiceProvider, context));
} catch (RuntimeException e) {
throw new RuntimeException("Error injecting org.lorrerel.pollen.services.service.PollenUserService org.lorrerel.pollen.rest.api.v2.UserResource.pollenUserService", e);
}

return resource;
} catch (Exception e) {
// RuntimeExceptions, including the injection wrappers above, pass through unchanged; only checked
// exceptions are wrapped in CreationException.
if (e instanceof RuntimeException) {
throw (RuntimeException)e;
} else {
throw new CreationException(e);
}
}
}

@Override
public Object get() {
return this;
}

@Override
public UserResource get(CreationalContext context) {
UserResource resource = this.create(context);
// The resource is registered with the parent context only when creating it produced dependent
// instances, so the parent can track them with it.
if (!((CreationalContextImpl)context).hasDependentInstances()) {
return resource;
} else {
CreationalContextImpl.addDependencyToParent(this, resource, context);
return resource;
}
}

@Override
public String getIdentifier() {
return "BLXmkoQS1enJukG1bndsR9y5Vks";
}

@Override
public Set getTypes() {
return this.types;
}

@Override
public Class getBeanClass() {
return UserResource.class;
}

@Override
public boolean isSuppressed() {
return false;
}

@Override
public boolean equals(Object other) {
if (this == other) {
return true;
} else if (other == null) {
return false;
} else if (!(other instanceof InjectableBean)) {
return false;
} else {
InjectableBean otherBean = (InjectableBean)other;
// Any InjectableBean with the same identifier counts as equal, whatever its class; the constant
// hashCode keeps such equal beans hashing alike.
return "BLXmkoQS1enJukG1bndsR9y5Vks".equals(otherBean.getIdentifier());
}
}

@Override
public int hashCode() {
return 1135376651;
}

@Override
public String toString() {
return Beans.toString(this);
}

// Rethrows any throwable without declaring it (sneaky throw)
private static <THROWABLE extends Throwable> RuntimeException rethrow(Throwable thrown) throws THROWABLE {
// THROWABLE is inferred as RuntimeException at the call site, so a checked exception escapes
// without being declared.
throw (THROWABLE) thrown;
}
}
