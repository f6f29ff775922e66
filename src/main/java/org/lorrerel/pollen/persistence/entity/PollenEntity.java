package org.lorrerel.pollen.persistence.entity;

import java.util.UUID;

import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import io.quarkus.hibernate.orm.panache.PanacheEntityBase;

/**
 * Base of the entities: a random UUID as id, so that no id can be guessed from another.
 */
@MappedSuperclass
public abstract class PollenEntity extends PanacheEntityBase {

    @Id
    public String id = UUID.randomUUID().toString();
}
