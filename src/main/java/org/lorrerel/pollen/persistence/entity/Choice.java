package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnore;

@Entity
public class Choice extends PollenEntity {

    @Enumerated(EnumType.STRING)
    public ChoiceType type;

    public String name;

    /** An ISO date or date-time, for a DATE choice. */
    public String date;

    /** The image or file of a RESOURCE choice; given as {@code {"id": ...}}. */
    @ManyToOne
    public PollenResource resource;

    @Column(length = Integer.MAX_VALUE)
    public String description;

    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "question_id", insertable = false, updatable = false)
    public Question question;

    /**
     * @return what names the choice: its name, else its date, else its resource's name
     */
    public String label() {

        return name != null ? name : date != null ? date : resource == null ? null : resource.name;
    }
}
