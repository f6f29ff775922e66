/*
 * Maps one question of a poll, with its ordered choices; which poll it belongs to is written
 * through Poll.questions, and the poll field here only reads it back.
 */
package org.lorrerel.pollen.persistence.entity;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;

import com.fasterxml.jackson.annotation.JsonIgnore;

@Entity
public class Question extends PollenEntity {

    public String title;

    @Column(length = Integer.MAX_VALUE)
    public String description;

    /** The id of its vote-counting method (see VoteCountingTypeApi). */
    public Integer voteCountingType;

    /**
     * Writes question_id and position on each choice row, so choices keep their list order;
     * Choice.question maps the same column as read-only.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "question_id")
    @OrderColumn(name = "position")
    public List<Choice> choices = new ArrayList<>();

    /**
     * Read-only mirror of the poll_id column that Poll.questions writes; setting it here changes
     * nothing in the database.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "poll_id", insertable = false, updatable = false)
    public Poll poll;
}
