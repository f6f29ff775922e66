/*
 * Maps a poll: its settings, its ordered questions and its creator, who is either a connected user
 * or just a name and an email. The admin token is stored but never serialized, and the client can
 * read the creator's id only through getCreatorId.
 */
package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.Transient;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

@Entity
public class Poll extends PollenEntity {

    public String title;

    @Column(length = Integer.MAX_VALUE)
    public String description;

    /**
     * Stored as the constant's name, so reordering PollType keeps old rows readable, but renaming
     * a constant does not; the three Visibility fields below work the same way.
     */
    @Enumerated(EnumType.STRING)
    public PollType type;

    public Instant beginDate;

    public Instant endDate;

    public boolean closed;

    public String creatorName;

    public String creatorEmail;

    /** The connected user who created the poll, or to whom it was assigned. */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.SET_NULL)
    public PollenUser creator;

    @Enumerated(EnumType.STRING)
    public Visibility commentsVisibility;

    @Enumerated(EnumType.STRING)
    public Visibility resultsVisibility;

    @Enumerated(EnumType.STRING)
    public Visibility votesVisibility;

    public boolean choiceAddAllowed;

    /**
     * Set when the object is built; a loaded poll gets the stored value instead.
     */
    public Instant createDate = Instant.now();

    /**
     * Unidirectional: the poll writes poll_id and position on each question row, so the list order
     * survives saving; Question.poll reads that same column without writing it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "poll_id")
    @OrderColumn(name = "position")
    public List<Question> questions = new ArrayList<>();

    /** The token that gives the admin rights on the poll. */
    @JsonIgnore
    public String adminToken;

    /** The admin token, shown once to the poll's creator. */
    @Transient
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String permission;

    /**
     * Exposes only the creator's id, since creator itself is hidden; it is null when no connected
     * user is linked.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getCreatorId() {

        return creator == null ? null : creator.id;
    }
}
